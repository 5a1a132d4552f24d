/*
 * Exposes a channel's slot information through a single getter.
 */
package unnamed;

public interface ChannelHolder {
    SlotInfo getSlotInfo();
}
