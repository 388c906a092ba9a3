/*
 * Builds text into a caller-supplied StringBuffer in nested levels. push opens a level and returns
 * the enclosing State, and pop must get that same State back to restore it, so calls pair up like
 * brackets. newfield goes before each item: in pretty mode, in a level that is not terminal, it
 * starts a new line indented to the level's column, and otherwise it writes the separator.
 */
package com.pelsalix.api;

public class TextWriter
{
	private StringBuffer _out;
	private State _state;
	private int _offset;
	private int _line;
	private boolean _pretty;
	private String _separator;
	private String _spacer;
	
	
	public class State
	{
		public int col;
		public boolean isterminal;
		public int nitem;
	}
	
	public TextWriter(StringBuffer codec, boolean pretty, int offset)
	{
		assert(codec != null);
		_out = codec;
		_offset = offset;
		_pretty = pretty;
		_separator = "  ";
		_spacer = " ";
		_state = new State();
		if (!_pretty)
		{
			_separator = " ";
			_spacer = "";
		}
		
		reset();
		// Moving _line back by offset adds offset to every column. For example, offset 4 on an
		// empty buffer gives _line -4, and a push writing "( " gives col 2 - (-4) = 6.
		_line -= offset;
	}
	
	public TextWriter(StringBuffer codec, boolean pretty)
	{ this(codec, pretty, 0); }
	
	public TextWriter(StringBuffer codec)
	{ this(codec, false, 0); }
	
	public State push(String cbegin, boolean isterminal)
	{
		_out.append(cbegin);
		_out.append(_spacer);
		State s = _state;
		// nested level gets its own state so pop() can restore the enclosing one
		_state = new State();
		// The column is counted from the start of the current line, so later items indent under
		// the first one.
		_state.col = pos() - _line;
		// Terminal is inherited, so every level nested inside a terminal one also stays on one
		// line.
		_state.isterminal = s.isterminal | isterminal;
		_state.nitem = 0;
		return s;
	}
	
	public void pop(String cend, State s)
	{
		_state = s;
		_out.append(_spacer);
		_out.append(cend);
	}
	
	public void newfield()
	{
		// The first item of a level gets no separator or line break.
		if (_state.nitem != 0)
		{
			if (_pretty && !_state.isterminal)
			{
				endline();
				for (int i = 0; i < _state.col; ++i)
					_out.append(" ");
			}
			else
				_out.append(_separator);
		}
		
		++_state.nitem;
	}
	
	public void reset()
	{
		_line = pos();
		_state.col = pos();
		_state.isterminal = false;
		_state.nitem = 0;
	}
	
	public int pos()
	{
		return _out.length();
	}
	
	public void endline()
	{
		_out.append("\n");
		_line = pos();
	}

	public void write(boolean s)
	{
		_out.append(Boolean.toString(s));
	}
	
	public void write(byte s)
	{
		_out.append(Byte.toString(s));
	}
	
	public void write(short s)
	{
		_out.append(Short.toString(s));
	}
	
	public void write(int s)
	{
		_out.append(Integer.toString(s));
	}
	
	public void write(long s)
	{
		_out.append(Long.toString(s));
	}
	
	public void write(float s)
	{
		_out.append(Float.toString(s));
	}

	public void write(String s)
	{
		// A null string is written as a pair of empty quotes.
		_out.append("\"");
		if (s != null)
			_out.append(s);
		_out.append("\"");
	}

	public void write_raw(String s)
	{
		assert(s != null);
		_out.append(s);
	}
	
}
