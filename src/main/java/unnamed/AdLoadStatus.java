/*
 * Three states of an ad load: requested, loaded, or failed to load.
 */
package unnamed;

public enum AdLoadStatus
{
    AD_REQUESTED,
    AD_LOADED,
    AD_LOAD_FAILED;
}
