/*
 * Declares a one-method contract for handing a Payload to dispatch.
 */
package util.callback

import model.Payload

interface Callback {
    fun dispatch(payload: Payload)
}
