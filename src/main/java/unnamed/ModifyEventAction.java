/*
 * Builds an EventModify from the owner's id, the mode as parameter id and the value, writes it
 * through the owner's event writer and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ModifyEventAction implements ActionCallback {
   public final TrackEditor owner;
   public final byte mode;
   public final int value;

   public ModifyEventAction(TrackEditor owner, int mode, int value) {
      this.owner = owner;
      // Narrowed to a byte, so a mode of 200 is stored as -56.
      this.mode = (byte)mode;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      EventModify modification = new EventModify();
      modification.setFlag(true);
      modification.address = this.owner.getOwnerId();
      modification.paramId = this.mode;
      modification.value = this.value;
      this.owner.eventWriter.writeEventModify(modification);
      return UnitValue.INSTANCE;
   }
}
