/*
 * Holds an HTTP status code, the body bytes, a success flag and the headers, kept both as a list
 * of HttpHeader pairs and as a name-to-value map. The four-argument constructor builds the map
 * from the list, so lookups by name ignore case. toHeaderList goes the other way and turns a map
 * into a list of pairs. Both conversions return null for null input and an empty collection for
 * empty input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class HttpResponse {
   public final int statusCode;
   public final byte[] body;
   public final Map headers;
   public final List headerList;
   public final boolean successful;

   public HttpResponse(int statusCode, byte[] body, Map headers, List headerList, boolean successful) {
      this.statusCode = statusCode;
      this.body = body;
      this.headers = headers;
      Object unmodifiable;
      if (headerList == null) {
         unmodifiable = null;
      } else {
         // The list is wrapped in a read-only view rather than copied, so later changes to the
         // caller's list still show through.
         unmodifiable = Collections.unmodifiableList(headerList);
      }

      this.headerList = (List)unmodifiable;
      this.successful = successful;
   }

   public HttpResponse(int statusCode, byte[] body, boolean successful, List headerList) {
      this(statusCode, body, buildHeaderMap(headerList), headerList, successful);
   }

   // Case-insensitive header map; a later header with the same name replaces an earlier one.
   private static Map buildHeaderMap(List headerList) {
      if (headerList == null) {
         return null;
      } else if (headerList.isEmpty()) {
         return Collections.emptyMap();
      } else {
         TreeMap map = new TreeMap(String.CASE_INSENSITIVE_ORDER);
         Iterator iterator = headerList.iterator();

         while(iterator.hasNext()) {
            HttpHeader header = (HttpHeader)iterator.next();
            // Example: "Content-Type: a" followed by "content-type: b" leaves one entry whose
            // value is b, and either spelling finds it.
            map.put(header.name, header.value);
         }

         return map;
      }
   }

   public static List toHeaderList(Map headers) {
      if (headers == null) {
         return null;
      } else if (headers.isEmpty()) {
         return Collections.emptyList();
      } else {
         // Pairs come out in the map's own iteration order, with one pair per entry.
         ArrayList list = new ArrayList(headers.size());
         Iterator iterator = headers.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            list.add(new HttpHeader((String)entry.getKey(), (String)entry.getValue()));
         }

         return list;
      }
   }
}
