package com.pelsalix.zerogc.api;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A thread-safe pool of reusable objects of one class, made with its no-argument constructor
 * when the pool is empty.
 */
class ConcurrentObjectPool<T> {

	private final ConcurrentLinkedQueue<T> free = new ConcurrentLinkedQueue<T>();
	private final Constructor<T> constructor;

	/**
	 * The class needs a no-argument constructor. One instance is built up front, so a failing
	 * constructor fails here.
	 */
	ConcurrentObjectPool(Class<T> type) throws ReflectiveOperationException {
		constructor = type.getDeclaredConstructor();
		free.add(constructor.newInstance());
	}

	T borrow() {
		T t = free.poll();
		if (t == null) {
			try {
				t = constructor.newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return t;
	}

	/**
	 * A duplicate giveBack queues the same object twice.
	 */
	void giveBack(T t) {
		free.add(t);
	}
}
