/*
 * Reads one element by dispatching on the lexer's peeked token: 1 and 0 read a value with true or
 * false, 6 reads an object, 8 reads an array.
 */
package unnamed

suspend fun jsonElementReadCoroutine(parser: ParcelableBase, scope: ReadScope): WpReader {
    val lexer = parser.lexer
    val b = lexer.peekToken()
    if (b == 1.toByte()) {
        return parser.readValue(true)
    }
    if (b == 0.toByte()) {
        return parser.readValue(false)
    }
    if (b == 6.toByte()) {
        // nested elements are read through the recursion scope
        return parser.readObject(scope)
    }
    // Any other token goes to lexer.fail before readArray is reached.
    if (b != 8.toByte()) {
        lexer.fail("Can't begin reading element, unexpected token")
    }
    return parser.readArray()
}
