package com.pelsalix.zerogc.api;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Formatter;

/**
 * This class represents 9 decimal digits long fixed-point format.
 * 
 * 
 */
public class MFFloat implements Comparable, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Fixed point with nine decimals: 1.5 is stored as 1500000000.
	 */
	private long value;
	/**
	 * Freezing guards shared instances such as the constants below from in-place changes.
	 */
	boolean frozen = false;

	/**
	 * Creates MFFloat object with the {@link #NA} value.
	 */
	public MFFloat() {
		value = NA.value;
	}

	/**
	 * Creates MFFloat object from a string value.
	 * 
	 * @param svalue string representation of the value
	 */
	public MFFloat(String svalue) {
		value = longValueOf(svalue);
	}

	private void checkIfFrozen() {
		if (frozen) {
			throw new IllegalStateException(
					"Trying to modify frozen MFFloat value.");
		}
	}

	void freeze() {
		frozen = true;
	}

	void unfreeze() {
		frozen = false;
	}

	/**
	 * Copies the object from src.
	 * 
	 * @param src
	 */
	public void deepCopy(MFFloat src) {
		checkIfFrozen();
		value = src.value;
		// Only the value is copied; this object keeps its own frozen flag.
	}

	/**
	 * Sets a long value to the current MFFloat object
	 * 
	 * @param value
	 *            as long
	 */
	public void setValue(long value) {
		checkIfFrozen();
		this.value = value;
	}

	/**
	 * Creates MFFloat object from a string value. The string value precision
	 * could have only 9 digits after the dot symbol. Any fractional part less
	 * than 9 digits will be occupied with zeros, if it is omitted.
	 * 
	 * @param s
	 *            string representation of the value
	 * @return long representation of the value
	 * @throws NumberFormatException
	 */
	public static long longValueOf(String s) throws NumberFormatException {
		// One whole unit is 1e9 in stored form.
		long mult = (long) 1e9;
		int dotPos = s.indexOf('.');
		if (dotPos < 0)
			return Long.parseLong(s) * mult;
		// For "-0.5" the integer part parses to 0, so the sign is taken from the string itself.
		long l = Long.parseLong(s.substring(0, dotPos));
		l *= mult;
		String fpart = s.substring(dotPos + 1);
		int len = fpart.length();
		// A longer fraction cannot be stored without losing digits, so it is rejected rather than
		// rounded.
		if (len > 9) {
			throw new NumberFormatException(
					"Greater than max. The value of the precision could be"
							+ " 9 digits max.");
		}
		int cnt = 9 - len;
		// Scales the fraction up to nine digits: "1.25" gives 25 * 10^7, so the result is
		// 1250000000.
		mult = 1;
		while (cnt > 0) {
			cnt--;
			mult *= 10;
		}
		if (!s.startsWith("-")) {
			l += Long.parseLong(fpart) * mult;
		} else {
			l -= Long.parseLong(fpart) * mult;
		}
		return l;
	}
	
	
	/**
	 * Creates MFFloat object from a string value. The string value precision 
	 * could have only 9 digits after the dot symbol. Any fractional part less 
	 * than 9 digits will be occupied with zeros, if it is omitted.
	 * 
	 * @param s string representation of the value
	 * @return MFFloat object with its long representation
	 * @throws NumberFormatException
	 */

	public static MFFloat valueOf(String s) throws NumberFormatException {
		return new MFFloat(longValueOf(s));
	}

	/**
	 * Creates MFFloat object from a double value. The fractional part is
	 * rounded to the number of digits given by the parameter <i>precision</i>.
	 * 
	 * @param d the value as double
	 * @param precision as integer
	 * @return MFFloat object
	 */
	public static MFFloat valueOf(double d, int precision) {
		// The !(d <= MAX_VALUE) test also rejects NaN and positive infinity.
		if ((precision < 0) || (precision > 9) || !(d <= Double.MAX_VALUE)) {
			throw new NumberFormatException(
					"The value of the precision could be " 
							+ " maximum 9.");
		}
		BigDecimal bd = new BigDecimal(d);
		bd = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
		// The value is rounded to the given number of decimals, then scaled up to nine: 1.23456 at
		// 2 gives 123 * 10^7.
		return new MFFloat(
				bd.movePointRight(precision).longValue() 
				* getiPowersOf10(precision));
	}

	/**
	 * Creates MFFloat object from a BigDecimal object. The fractional part of 
	 * this is truncated to 9 digits.
	 * 
	 * @param bd the BigDecimal value
	 * @return MFFloat object
	 */
	public static MFFloat valueOf(BigDecimal bd) {
		// longValue drops any digits past nine decimals rather than rounding them; overflow is not
		// detected.
		return new MFFloat(bd.movePointRight(9).longValue());
	}

	/**
	 * Creates MFFloat object from a long value. The value should be in nano 
	 * format, that is 9 digits after the dot symbol.
	 * 
	 * @param value long value 
	 */
	public MFFloat( long value) {
		this.value = value;
	}

	/**
	 * @return long representation of the value
	 */
	public long toLong() {
		return value;
	}

	/**
	 * @return double representation of the value
	 */
	public double toDouble() {
		return ((double) value) / (double) DIV;
	}

	/**
	 * @return the integer part of the value
	 */
	public long ipart() {
		// Division truncates toward zero, so -7.5 gives -7.
		return value / DIV;
	}

	/**
	 * @return the fraction part of the value
	 */
	public int fpart() {
		// Absolute value because the sign is carried by ipart; for a value between -1 and 0
		// toString adds the minus sign itself.
		return Math.abs((int) (value - (value / DIV) * DIV));
	}

	/**
	 * If the value represents a not valid value, than returns it corresponding 
	 * string. So when the value is equal to {@link #NMA}, returns "NMA"; if it 
	 * is {@link #NDA} returns "NDA"; if it is {@link #NA} return "NA". Valid 
	 * values are printed out as decimal numbers with precision 9 numbers after 
	 * the dot symbol, for instance "0.450000000" or "-7.135892345"
	 * 
	 * @return the string representation of the value
	 */
	@Override
	public String toString() {
		// The sentinel values are tested first so that they never print as huge negative numbers.
		if (value == NMA.toLong())
			return "NMA";
		if (value == NDA.toLong())
			return "NDA";
		if (value == NA.toLong())
			return "NA";
		StringBuilder sb = new StringBuilder();
		if (value < 0 && ipart() == 0)
			sb.append('-');
		Formatter formatter = new Formatter(sb);
		formatter.format("%d.%09d", ipart(), fpart());
		return sb.toString();
	}

	/**
	 *
	 *@param o operand
	 * @return true if two MFFloat values are equal, false otherwise
	 */
	public boolean equals(MFFloat o) {
		// Overloads rather than overrides Object.equals, so collections still compare by identity.
		return value == o.value;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(value);
	}

	/**
	 * @param o operand
	 * @return true if the value is less or equal than the value of the 
	 * parameter, false otherwise
	 */
	public boolean lte( MFFloat o) {
		return value <= o.value;
	}

	/**
	 * @param o operand
	 * @return true if the value is greater or equal than the value of the 
	 * parameter, false otherwise
	 */
	public boolean gte( MFFloat o) {
		return value >= o.value;
	}

	/**
	 * @param o operand
	 * @return true if the value is less than the value of the parameter, 
	 * false otherwise
	 */
	public boolean lt( MFFloat o) {
		return value < o.value;
	}

	/**
	 * @param o operand
	 * @return true if the value is greater than the value of the 
	 * parameter, false otherwise
	 */
	public boolean gt( MFFloat o) {
		return value > o.value;
	}

	/**
	 * Adds the value of the <i>o</i> parameter to the value of the actual 
	 * object. Throws exception in following cases
	 * <ul>
	 * <li>the actual object is {@link #NA}, {@link #NDA} or {@link #NMA}</li>
	 * <li><i>o</i> is {@link #NA}, {@link #NDA} or {@link #NMA}</li>
	 * </ul>
	 * 
	 * @param o the argument
	 */
	public void add( MFFloat o) {
		checkIfFrozen();
		// Sentinel values sit near Long.MIN_VALUE, and arithmetic on them would give meaningless
		// numbers.
		if (isValid(this) && isValid(o)) {
			// Overflow of the sum is not checked.
			this.value += o.value;
		} else {
			throw new UnsupportedOperationException(
					"Addition using invalid MFFloat.");
		}
	}

	/**
	 * Substract the value of the <i>o</i> parameter from the value of the 
	 * actual object. Throws exception in following cases
	 * <ul>
	 * <li>the actual object is {@link #NA}, {@link #NDA} or {@link #NMA}</li>
	 * <li><i>o</i> is {@link #NA}, {@link #NDA} or {@link #NMA}</li>
	 * </ul>
	 * @param o the argument
	 */
	public void sub( MFFloat o) throws UnsupportedOperationException {
		checkIfFrozen();
		if (isValid(this) && isValid(o)) {
			this.value -= o.value;
		} else {
			throw new UnsupportedOperationException("Substraction invalid MFFloat.");
		}
	}

	/**
	 * Compare the current value with the other value.
	 * 
	 * @param o the object to be compared.
	 * @return a negative integer, zero, or a positive integer from the 
	 * object value is less 
	 * 			than, equal to, or greater than a argument value.
	 * @throws ClassCastException if <i>o</i> is not MFFloat object.
	 */
	public int compareTo( Object o) throws ClassCastException {
		if (!(o instanceof MFFloat)) {
			throw new ClassCastException("An MFFloat object expected.");
		}
		if (this.gt((MFFloat) o))
			return 1;
		if (this.lt((MFFloat) o))
			return -1;
		return 0;
	}

	/**
	 * Check if the parameter represents valid value. The only invalid values 
	 * are {@link #NMA}, {@link #NDA} and {@link #NA}.
	 * 
	 * @param o the value to be checked
	 * @return false if the parameter has one of the special constantes  {@link #NA}, {@link #NDA} or {@link #NMA}.
	 */
	public static boolean isValid( MFFloat o) {
		// A null argument throws NullPointerException here.
		if (o.equals(NMA) || o.equals(NDA) || o.equals(NA)) {
			return false;
		}
		return true;
	}

	/**
	 * This constant value is used to represent "Not meaning additive" values.
	 */
	public static MFFloat NMA = new MFFloat(Long.MIN_VALUE + 1);

	/**
	 * This constant value is used to represent "Not different additive" values.
	 */
	public static MFFloat NDA = new MFFloat(Long.MIN_VALUE + 2);

	/**
	 * This constant value is used to represent "Not available" values.
	 */
	public static MFFloat NA = new MFFloat(Long.MIN_VALUE + 3);

	/**
	 * 0 value
	 */
	public static MFFloat ZERO = new MFFloat(0);

	/**
	 * Index is the number of decimals.
	 */
	private static final double[] fPowersOf10 = {
			1.0, 10.0, 100.0, 1000.0, 10000.0, 100000.0, 1000000.0, 10000000.0,
			100000000.0, 1000000000.0
	};
	/**
	 * Index is the precision, giving the factor that lifts a value with that many decimals to
	 * nine: iPowersOf10[2] is 1e7.
	 */
	private static final long[] iPowersOf10 = {
			(long) 1e9, (long) 1e8, (long) 1e7,
			(long) 1e6, (long) 1e5, (long) 1e4,
			(long) 1e3, (long) 1e2, (long) 1e1, 1
	};

	private static double getfPowersOf10(int precision) {
		return fPowersOf10[precision];
	}

	private static long getiPowersOf10(int precision) {
		return iPowersOf10[precision];
	}

	/**
	 * Not final, yet every value in the class depends on it staying 1e9.
	 */
	private static long DIV = (long) 1e9;
}
