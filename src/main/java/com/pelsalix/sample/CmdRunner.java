/*
 * Reads command lines from the console and hands each command to the first Cmd in the given list
 * whose pattern matches it whole. A line may hold several commands separated by ';', which run
 * left to right; a command that throws prints its error, and the loop carries on.
 */
package com.pelsalix.sample;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.regex.Matcher;

class CmdRunner {
    jline.ConsoleReader reader;
    boolean stopRequested;

    CmdRunner() throws IOException {
        this.stopRequested = false;
        reader = new jline.ConsoleReader();
    }

    public void loop(java.util.List<Cmd> commands) throws IOException {
        reader.setBellEnabled(false);

        String username = System.getenv("USER");
        // Reader debug output is appended to a per-user log file under /tmp, named from the USER
        // environment variable.
        reader.setDebug(new java.io.PrintWriter(new java.io.FileWriter("/tmp/subtool-" + username + ".log", true)));

        String line;
        PrintWriter out = new java.io.PrintWriter(System.out);

        // readLine returns null at end of input, which is the only way the loop ends.
        while ((line = reader.readLine("> ")) != null) {
            if (line.length() == 0)
                continue;

            // Pieces are not trimmed, so in "help; close" the second piece is " close" and matches
            // only a pattern that allows the leading space.
            String[] cmds = line.split(";");

            for (String cmdStr : cmds) {
                Cmd found = null;
                Matcher mo = null;
                for (Cmd cmd : commands) {
                    mo = cmd.pattern.matcher(cmdStr);
                    // matches requires the whole piece to fit the pattern, and list order decides
                    // which command wins when several could match.
                    if (mo.matches()) {
                        found = cmd;
                        break;
                    }
                }
                if (found != null) {
                    try {
                        found.execute(mo);
                    }
                    catch (Exception e) {
                        out.println("Error: running command '" + cmdStr + "':\n" + e);
                        e.printStackTrace();
                        out.flush();
                    }
                }
                else {
                    out.println("Error: unknown command '" + cmdStr + "'");
                    out.flush();
                }
            }
        }
    }

    public void stop() throws IOException {
        // Closes the stream the reader takes its lines from.
        reader.getInput().close();
    }
}
