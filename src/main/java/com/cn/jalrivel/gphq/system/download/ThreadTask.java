/*
 * A Runnable base type with no members of its own, handed to ThreadManager.execute.
 */
package com.cn.jalrivel.gphq.system.download;

public abstract class ThreadTask implements Runnable {
}
