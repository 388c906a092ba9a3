package com.pelsalix.api;

import java.math.BigDecimal;
import java.util.Formatter;

public class MFFloat implements Comparable {

    private final long value;

    public MFFloat() {
        // The no-argument form represents "not available" through the `NA` marker.
        value = NA.value;
    }

    public MFFloat(String svalue) {
        value = longValueOf(svalue);
    }

    public MFFloat(long value) {
        this.value = value;
    }    

    /**
     * Scales text by 10^9: "12.5" gives 12 × 10^9, then fraction "5" of length 1 is multiplied by
     * 10^8 and added, giving 12500000000.
     */
    public static long longValueOf(String s) throws NumberFormatException {
        
        if(s.equals("NMA"))
            return NMA.toLong();
        else if(s.equals("NDA"))
            return NDA.toLong();
        else if(s.equals("NA"))
            return NA.toLong();

    	long mult= 1000000000;
        int dotPos = s.indexOf('.');        
        // The integer part must fit in a long after scaling, roughly ±9.2 billion; the
        // multiplication does not check overflow.
        if(dotPos < 0)
            return Long.parseLong(s)*mult;
        
        long l = Long.parseLong(s.substring(0, dotPos));
        l = l*mult;
        
        // get the fractional part of string
        String fpart = s.substring(dotPos+1);
        int len = fpart.length(); 
        // More than nine fraction digits cannot be represented at this scale and are rejected
        // rather than rounded.
        if(len > 9) 
        	throw new NumberFormatException("Greater than max. The value of the precision could be 9 digits max.");
        
        // multiply the base with power of 10 to get the new base
        int cnt = 9 - len;
        mult= 1;
        while(cnt > 0) {
        	cnt--;
        	mult*=10;
        }
       
	    // The sign is taken from the text, so "-0.5" works although its integer part parses as 0:
	    // 0 − 500000000 gives −500000000.
	    if (!s.startsWith("-"))
	      l+=Long.parseLong(fpart)*mult;
	    else
	      l-=Long.parseLong(fpart)*mult;
	    
        return l;
    }


    public static MFFloat valueOf(String s) throws NumberFormatException {
    	return new MFFloat(longValueOf(s));
    }

    /**
     * Recreate a MFFloat based on a double with a given precision.
     * @param d the double value for precision
     * @param precision: the value of the precision could be 9 digits max.
     * @return a MFFloat
     * @exception NumberFormatException if the double can not be represent in the intern format.
     */
    public static MFFloat valueOf(double d, int precision) {        
        // Rejects precision outside 0–9 and also NaN and +∞, since neither satisfies `d <=
        // MAX_VALUE`; −∞ passes the test but makes the `BigDecimal` constructor throw
        // `NumberFormatException`.
        if(precision<0 || precision>9 || !(d <= Double.MAX_VALUE))
        	throw new NumberFormatException("The value of the precision could be  maximum 9.");     
        BigDecimal bd= new BigDecimal(d);
        bd=bd.setScale(precision,BigDecimal.ROUND_HALF_UP);
        // Rounds half-up to `precision` places, takes the unscaled integer and scales it up to
        // nine places: 1.2345 at precision 2 gives 1.23, then 123, then 123 × 10^7 = 1230000000.
        return new MFFloat(bd.movePointRight(precision).longValue()* getiPowersOf10(precision));
    }

    public static MFFloat valueOf(BigDecimal bd) {
        // Digits beyond the ninth decimal are truncated by `longValue`, not rounded.
        return new MFFloat(bd.movePointRight(9).longValue());
    }

    public long toLong() {
    	return value;
    }

    public double toDouble() {
    	return (double)value/DIV;
    }

    // Integer part
    public long ipart() {
        // Integer division truncates toward zero, so −1.25 gives −1.
        return value /DIV;
    }

    public int fpart() {
        // The remainder is made positive: for −1250000000, `ipart` is −1, the remainder is
        // −250000000 and the result is 250000000.
        return Math.abs((int)(value-(value/DIV*DIV)));
    }

    public boolean equals(MFFloat o) {
        return value == o.value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    public boolean lte(MFFloat o) {
        return value <= o.value;
    }

    public boolean gte(MFFloat o) {
        return value >= o.value;
    }

    public boolean lt(MFFloat o) {
        return value < o.value;
    }

    public boolean gt(MFFloat o) {
        return value > o.value;
    }    

    public MFFloat add(MFFloat o) {
        if (!isValid(this) || !isValid(o))
            throw new UnsupportedOperationException("Addition using invalid MFFloat.");
        
        return new MFFloat(value + o.value);
    }

    public MFFloat sub(MFFloat o) throws UnsupportedOperationException {

        if (!isValid(this) || !isValid(o))
            throw new UnsupportedOperationException("Substraction invalid MFFloat.");
        
        return new MFFloat(value - o.value);
    }

    @Override
    public String toString() {
        if(value == NMA.toLong())
            return "NMA";
        else if(value == NDA.toLong())
            return "NDA";
        else if(value == NA.toLong())
            return "NA";
        
   	StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb);
        // `%d` prints no sign for an integer part of 0, so a minus is added explicitly: −0.5
        // prints as "-0.500000000" and 12.5 as "12.500000000".
        formatter.format(value < 0 && ipart() == 0 ? "-%d.%09d" : "%d.%09d", ipart(), fpart());
        return sb.toString();
    }

    @Override
    public int compareTo(Object o) throws ClassCastException {
                
        if(!(o instanceof MFFloat))
            throw new ClassCastException("An MFFloat object expected.");
        
        // The raw long comparison means markers order below ordinary values instead of throwing.
        if(gt((MFFloat) o))
            return 1;
        else if(lt((MFFloat) o))
            return -1;
        
        return 0;
    }

    public static boolean isValid(MFFloat o) {
        if(o.equals(NMA) || o.equals(NDA) || o.equals(NA))
            return false;
        return true;
    }

    /**
     * Markers sit just above `Long.MIN_VALUE`, far below any value produced by parsing normal
     * text.
     */
    public static MFFloat NMA = new MFFloat(Long.MIN_VALUE + 1);
    public static MFFloat NDA = new MFFloat(Long.MIN_VALUE + 2);
    public static MFFloat NA = new MFFloat(Long.MIN_VALUE + 3);
    public static MFFloat ZERO = new MFFloat(0); 
      
    // Powers of 10
    private static final double[] fPowersOf10 = { 1.0D, 10.0D, 100.0D, 1000.0D, 10000.0D, 100000.0D, 1000000.0D, 10000000.0D,
                                                  100000000.0D, 1000000000.0D };
    /**
     * Entry p is 10^(9−p), which scales a count held at p decimals up to the nine-decimal scale.
     */
    private static final long[] iPowersOf10 = { 1000000000L,100000000L,10000000L,1000000L, 100000L, 10000L, 1000L, 100L, 10L, 1L };
    /**
     * The 10^9 scale shared by all conversions in this class.
     */
    private static long DIV = 1000000000L;

    private static double getfPowersOf10(int precision) {
        // Returns 10^precision as a double; indexes outside 0–9 throw
        // `ArrayIndexOutOfBoundsException`.
        return fPowersOf10[precision];
    }

    private static long getiPowersOf10(int precision) {
        return iPowersOf10[precision];
    }
}
