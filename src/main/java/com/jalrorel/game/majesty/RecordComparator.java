package com.jalrorel.game.majesty;

/**
 * <p>This interface is used for comparing records in a specific
 * ordering.</p>
 * 
 * <p>RecordComparator has three static integer constants:
 * <ul>
 * 	<li>EQUIVALENT;</li>
 *  <li>FOLLOWS;</li>
 *  <li>PRECEDES.</li>
 * </ul></p>
 */
public interface RecordComparator {

	/** Result of comparison: records are EQUIVALENT. */
    public static final int EQUIVALENT = 0;

    /** Result of comparison: left hand side record FOLLOWS right hand side record. */
    public static final int FOLLOWS = 1;
	
    /** Result of comparison: left hand side record PRECEDES right hand side record. */
	public static final int PRECEDES = -1;
	
	/**
     * <p>Compares two records to see which comes first in the sort order,
     * or if they are equivalent in sort order.</p>
     * 
     * @param rec1 the first record
     * @param rec2 the second record
     * @return RecordComparator.PRECEDES if rec1 precedes rec2 in sort order,
     *         or RecordComparator.FOLLOWS if rec1 follows rec2,
     *         or RecordComparator.EQUIVALENT if rec1 is equivalent to rec2.
     */
    public int compare(byte[] rec1, byte[] rec2);
}
