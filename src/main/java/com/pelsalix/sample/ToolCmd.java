/*
 * Command base that pairs a match pattern with the tool whose client commands drive.
 */
package com.pelsalix.sample;

abstract class ToolCmd extends Cmd
{
	SubTool    tool;

	ToolCmd( final SubTool tool, final String pat )
	{
		super( pat );
		this.tool = tool;
	}
};
