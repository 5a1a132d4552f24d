/*
 * Encodes a ModelHolder by writing its state field under one descriptor named
 * "messagingClientEvent". The descriptor's properties map is built once, in the static block, from
 * StorageEvent with an IntFactory of 1, and is then wrapped as unmodifiable.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements Encoder {
   public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
   public static final FieldDescriptor messagingClientEventDescriptor;

   static {
      HashMap properties = HashUtils.buildMap(StorageEvent.class, new IntFactory(1));
      messagingClientEventDescriptor = new FieldDescriptor("messagingClientEvent", HashUtils.unmodifiableMap(properties));
   }

   @Override
   public void encode(Object value, Object context) throws IOException {
      ModelHolder holder = (ModelHolder)value;
      ((EncoderContext)context).add(messagingClientEventDescriptor, holder.state);
   }
}
