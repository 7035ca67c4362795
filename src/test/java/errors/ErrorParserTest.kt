package errors

import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

/** The text shown for a failed call: the server's own message first, else the status's text. */
class ErrorParserTest {
    private fun failed(code: Int, body: String) = Response.error<Any>(code, body.toResponseBody())

    @Test
    fun serverMessageWinsOverStatusText() {
        assertEquals("Seat no longer available", ErrorParser.parseError(failed(400, """{"status":false,"error":{"code":"E1","message":"Seat no longer available"}}"""), null))
        assertEquals("Invalid coupon", ErrorParser.parseErrorMessage(failed(422, """{"message":"Invalid coupon"}"""), null))
        assertEquals("The server can not find the requested page.", ErrorParser.getErrorMessage(failed(404, "<html>not found</html>"), null))
    }
}
