/*
 * Base of every console command: a regex that CmdRunner matches against the whole command text, a
 * one-line blurb for help, and an execute method that receives the matching Matcher so it can read
 * the groups.
 */
package com.pelsalix.sample;

import java.util.regex.Matcher;

abstract class Cmd {
    public java.util.regex.Pattern pattern;

    protected Cmd(String pat) {
        pattern = java.util.regex.Pattern.compile(pat);
    }

    public abstract String getBlurb();

    public abstract void execute(Matcher mo);
}
