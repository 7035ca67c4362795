/*
 * Empty Serializable model class that declares no fields and no behaviour.
 */
package com.cyrara.app.data.models.responses.flight;

import java.io.Serializable;

public final class ApiDescription implements Serializable {
}
