/*
 * Package-private; permute returns nothing, so its result goes into the output array the caller
 * supplies.
 */
package unnamed;

/**
 * One step over a state: StateMixer implements it.
 */
interface StateTransform {

    void permute(byte[] input, byte[] output);
}
