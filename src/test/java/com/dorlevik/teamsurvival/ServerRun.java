/*
 * Runs StandInServer.main once with standard input and output swapped, typing the commands as
 * console lines and returning everything printed.
 */
package com.dorlevik.teamsurvival;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import standin.StandInServer;

/**
 * Starts the stand-in server with the plug-in, types the commands and "stop", and gives back what
 * it printed.
 */
class ServerRun {
	static String run(String... commands) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The command stop is always appended so main can return; with no commands it is the only
		// line typed.
		System.setIn(new ByteArrayInputStream((String.join("\n", commands) + "\nstop\n").getBytes("UTF-8")));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			StandInServer.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	/**
	 * The setup commands run first, then the test's own.
	 */
	static String run(String[] first, String... commands) throws Exception {
		String[] all = new String[first.length + commands.length];
		System.arraycopy(first, 0, all, 0, first.length);
		System.arraycopy(commands, 0, all, first.length, commands.length);
		return run(all);
	}
}
