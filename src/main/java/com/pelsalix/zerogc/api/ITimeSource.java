package com.pelsalix.zerogc.api;

interface ITimeSource
{
	/** get the current time in nanoseconds */
	long getTimeNs();

	/** get a relative time in nanoseconds, for measuring elapsed time */
	long getTimeRelativeNs();
}
