/*
 * Looks each argument up under its registered "-x" or "--long" key and keeps one parsed value per
 * option for getOptionValue; unlike jargs, a grouped short form such as "-ab" is not split into
 * boolean options and fails as unknown.
 */
package jargs.gnu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the jargs command-line parser (jargs.gnu.CmdLineParser), which no package
 * registry serves. It holds only what MFArgsUtil calls: boolean, string and integer options
 * with a short and/or long form ("-p 10033", "--port 10033", "--port=10033"), parse, and
 * getOptionValue with a default. Arguments that are not options are kept and ignored.
 */
public class CmdLineParser {

	/** An option: its short and long names and how its value is read. */
	public abstract static class Option {
		final String shortForm;
		final String longForm;

		Option(Character shortForm, String longForm) {
			this.shortForm = shortForm == null ? null : String.valueOf(shortForm);
			this.longForm = longForm;
		}

		boolean wantsValue() {
			return true;
		}

		abstract Object parseValue(String arg) throws IllegalOptionValueException;

		String name() {
			return shortForm == null ? "--" + longForm : "-" + shortForm + "/--" + longForm;
		}
	}

	static class BooleanOption extends Option {
		BooleanOption(Character s, String l) {
			super(s, l);
		}

		@Override
		boolean wantsValue() {
			return false;
		}

		@Override
		Object parseValue(String arg) {
			return Boolean.TRUE;
		}
	}

	static class StringOption extends Option {
		StringOption(Character s, String l) {
			super(s, l);
		}

		@Override
		Object parseValue(String arg) {
			return arg;
		}
	}

	static class IntegerOption extends Option {
		IntegerOption(Character s, String l) {
			super(s, l);
		}

		@Override
		Object parseValue(String arg) throws IllegalOptionValueException {
			try {
				return Integer.valueOf(arg);
			} catch (NumberFormatException e) {
				throw new IllegalOptionValueException(this, arg);
			}
		}
	}

	/** Base of every parse error; its message says what was wrong. */
	public static class OptionException extends Exception {
		private static final long serialVersionUID = 1L;

		OptionException(String msg) {
			super(msg);
		}
	}

	static class UnknownOptionException extends OptionException {
		private static final long serialVersionUID = 1L;

		UnknownOptionException(String option) {
			super("Unknown option '" + option + "'");
		}
	}

	static class IllegalOptionValueException extends OptionException {
		private static final long serialVersionUID = 1L;

		IllegalOptionValueException(Option opt, String value) {
			super("Illegal value '" + value + "' for option " + opt.name());
		}
	}

	private final Map<String, Option> options = new HashMap<String, Option>();
	private final Map<Option, Object> values = new HashMap<Option, Object>();
	private final List<String> remaining = new ArrayList<String>();

	private Option add(Option opt) {
		if (opt.shortForm != null) {
			options.put("-" + opt.shortForm, opt);
		}
		options.put("--" + opt.longForm, opt);
		return opt;
	}

	public Option addBooleanOption(char shortForm, String longForm) {
		return add(new BooleanOption(shortForm, longForm));
	}

	public Option addBooleanOption(String longForm) {
		return add(new BooleanOption(null, longForm));
	}

	public Option addStringOption(char shortForm, String longForm) {
		return add(new StringOption(shortForm, longForm));
	}

	public Option addStringOption(String longForm) {
		return add(new StringOption(null, longForm));
	}

	public Option addIntegerOption(char shortForm, String longForm) {
		return add(new IntegerOption(shortForm, longForm));
	}

	public Option addIntegerOption(String longForm) {
		return add(new IntegerOption(null, longForm));
	}

	public void parse(String[] args) throws OptionException {
		values.clear();
		remaining.clear();
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			if (!arg.startsWith("-") || arg.equals("-")) {
				remaining.add(arg);
				continue;
			}
			if (arg.equals("--")) {
				for (i++; i < args.length; i++) {
					remaining.add(args[i]);
				}
				break;
			}
			String value = null;
			int eq = arg.indexOf('=');
			if (arg.startsWith("--") && eq > 0) {
				value = arg.substring(eq + 1);
				arg = arg.substring(0, eq);
			}
			Option opt = options.get(arg);
			if (opt == null) {
				throw new UnknownOptionException(arg);
			}
			if (opt.wantsValue() && value == null) {
				if (i + 1 >= args.length) {
					throw new IllegalOptionValueException(opt, "");
				}
				value = args[++i];
			}
			// A repeated option overwrites its earlier value, so the last one wins, whereas jargs
			// keeps every occurrence and getOptionValue returns them in order.
			values.put(opt, opt.parseValue(value));
		}
	}

	public Object getOptionValue(Option opt, Object defaultValue) {
		Object v = values.get(opt);
		return v == null ? defaultValue : v;
	}
}
