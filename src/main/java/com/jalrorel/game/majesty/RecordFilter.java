package com.jalrorel.game.majesty;

/**
 * <p>This interface is a callback filter for search requests.</p>
 * 
 * <p>RecordFilter defines one public method:
 * <ul><li>matches(byte[] candidate).</li></ul></p>
 */
public interface RecordFilter {

    /**
     * <p>Returns true if the candidate matches the application's criteria.</p>
     *
     * @param candidate the record being considered for inclusion in an
     *        enumeration.
     * @return true if the record matches
     */
    public boolean matches(byte[] candidate);
}
