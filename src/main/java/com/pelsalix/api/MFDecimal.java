/*
 * Immutable decimal value kept as a normalized string, with three sentinel strings (`NMA`, `NDA`,
 * `NA`) for values that are not numbers. The constructor validates input through
 * `Double.parseDouble` and a digits-only regex, truncates to 15 digits and normalizes zero and
 * leading-dot forms. Conversions, ordering, `neg` and `abs` reject sentinels with
 * `UnsupportedOperationException`. Ordering compares parsed doubles while `equals`/`hashCode`
 * compare the stored text, so "1.5" and "1.50" compare as 0 yet are not equal.
 */
package com.pelsalix.api;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.logging.Logger;

// This class is meant to be a 'container' for decimal values. If you need
// to run any math operations on the data, you shoud use double or long.

public class MFDecimal implements Comparable {

    private final String _value;

    private static final int MAX_DIGITS = 15;

    /**
     * A sentinel string is stored unchanged; a null argument fails at the first `equals` call.
     */
    public MFDecimal(String s) throws NumberFormatException {
    	
        if(!s.equals("NMA") && !s.equals("NDA") && !s.equals("NA")) {
            
            // Rejects non-numeric text with `NumberFormatException` before any truncation; the
            // parsed value is kept only for the zero test below.
            Double num = Double.parseDouble(s);
	
	        // Drops trailing characters, without rounding, until 15 digits remain:
	        // "1234567890.1234567" has 17 digits, so two characters go and "1234567890.12345" is
	        // kept; a dangling "." is then removed.
	        if(s.replaceAll("[^0-9]","").length() > MAX_DIGITS) {
	        	Logger.getLogger("com.pelsalix.api").warning("Exceeds max allowed digits: " + s);
	        	int len = s.replaceAll("[^0-9]","").length();
	            s = s.substring(0, s.length() - (len-MAX_DIGITS));
	            if(s.endsWith("."))
	            	s = s.substring(0, s.length() - 1);
	        }
	        // Allows an optional minus sign, then either an integer or digits with a dot and at
	        // least one fraction digit, so "1e5", "+3" and "5." are all rejected.
	        if(!s.matches("(-{0,1}[0-9]+)|(-{0,1}[0-9]*\\.[0-9]+)")) {
	        	throw new NumberFormatException("Parse error (exponential notation?): " + s);
	        }
	        
	        // "-0.00" becomes "0", ".5" becomes "0.5" and "-.5" becomes "-0.5"; other strings are
	        // stored as given, trailing zeros included.
	        if(num == 0)
	            _value = "0";
	        else if(s.startsWith("."))
	        	_value = "0" + s;
	        else if(s.startsWith("-."))
	        	_value = "-0." + s.substring(2);
	        else
	        	_value = s;
        }        	
        else 
        	_value = s;        	
    }
    
    public static MFDecimal valueOf(String s) throws NumberFormatException {
    	return new MFDecimal(s);
    }

    public static MFDecimal valueOf(BigDecimal num) throws NumberFormatException {
        // Stripping zeros and using plain notation keeps the exponent form out, so 1.500 becomes
        // "1.5" and 1E+3 becomes "1000".
        return new MFDecimal(num.stripTrailingZeros().toPlainString());
    }

    public static MFDecimal valueOf(double num) {
    	String fmt = "#.";
    	// Builds "#." followed by 15 '#', allowing up to 15 fraction digits; `Locale.ROOT` fixes
    	// the separator as '.', so 2.0 formats as "2" and 0.25 as "0.25".
    	fmt += new String(new char[MAX_DIGITS]).replace("\0", "#");     
        return new MFDecimal(new DecimalFormat(fmt, new DecimalFormatSymbols(Locale.ROOT)).format(num));
    }

    public static MFDecimal valueOf(long num) {
        return new MFDecimal(Long.toString(num));
    }
    
    public long toLong() {

        if (!isValid(this))
        {
        	throw new UnsupportedOperationException("Conversion using invalid MFDecimal.");
        }    	
    	// Works only for integer-form values; a stored "1.5" makes `Long.parseLong` throw
    	// `NumberFormatException`.
    	return Long.parseLong(_value);
    }

    public double toDouble() {
        if (!isValid(this))
        {
        	throw new UnsupportedOperationException("Conversion using invalid MFDecimal.");
        } 
        return Double.parseDouble(_value);
    }
    
    @Override
    public String toString() {
        return _value;
    }

    @Override
    public int hashCode() {
        return _value.hashCode();
    }
    
    public boolean equals(MFDecimal o) {
        // Compares text only, so a sentinel equals another sentinel with the same string.
        return _value.equals(o._value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MFDecimal && equals((MFDecimal) o);
    }

    public boolean lte(MFDecimal o) {
        if (!isValid(this) || !isValid(o))
            throw new UnsupportedOperationException("Comparison using invalid MFDecimal.");        
        
        return toDouble() <= o.toDouble();
    }

    public boolean gte(MFDecimal o) {
        if (!isValid(this) || !isValid(o))
            throw new UnsupportedOperationException("Comparison using invalid MFDecimal.");
        
        return toDouble() >= o.toDouble();
    }

    public boolean lt(MFDecimal o) {
        if (!isValid(this) || !isValid(o))
            throw new UnsupportedOperationException("Comparison using invalid MFDecimal.");
        
        return toDouble() < o.toDouble();
    }

    public boolean gt(MFDecimal o) {
        if (!isValid(this) || !isValid(o))
            throw new UnsupportedOperationException("Comparison using invalid MFDecimal.");
        
        return toDouble() > o.toDouble();
    }

    public MFDecimal neg() 
    {
        if (!isValid(this))
        {
        	throw new UnsupportedOperationException("Comparison using invalid MFDecimal.");   
        }
    
        // Negating by text relies on the constructor: negating "0" builds "-0", which normalizes
        // back to "0".
        return new MFDecimal(_value.startsWith("-") ? _value.substring(1) : '-' + _value);    	
    }
    
    public MFDecimal abs() 
    {
        if (!isValid(this))
        {
        	throw new UnsupportedOperationException("Comparison using invalid MFDecimal.");   
        }
    
        // Returns this same object when the value has no minus sign.
        return _value.startsWith("-") ? new MFDecimal(_value.substring(1)) : this;    	
    }
    
    @Override
    public int compareTo(Object o) throws ClassCastException {
        
        // According to TreeMap, if we want to store objects as keys in
        // the map, then we have to ensure that the objects implement
        // Comparable.
        if(!(o instanceof MFDecimal))
            throw new ClassCastException("An MFDecimal object expected.");
        
        // Both calls go through `isValid`, so comparing with a sentinel throws rather than
        // ordering it.
        if(gt((MFDecimal) o))
            return 1;
        else if(lt((MFDecimal) o))
            return -1;
        
        return 0;
    }

    public static boolean isValid(MFDecimal o) {

        // Compares against the sentinel objects through string equality; a null argument throws
        // `NullPointerException`.
        if(o.equals(NMA) || o.equals(NDA) || o.equals(NA))
            return false;

        return true;
    }

    public static MFDecimal NMA = new MFDecimal("NMA");
    public static MFDecimal NDA = new MFDecimal("NDA");
    public static MFDecimal NA = new MFDecimal("NA");

    /**
     * Built from "0", so it equals every value normalized to zero.
     */
    public static MFDecimal ZERO = new MFDecimal("0");    
}
