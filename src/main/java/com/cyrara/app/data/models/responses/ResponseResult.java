/*
 * Declares an empty serializable class with no fields or methods.
 */
package com.cyrara.app.data.models.responses;

import java.io.Serializable;

public final class ResponseResult implements Serializable {
}
