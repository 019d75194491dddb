package baseModel;

import java.io.Serializable;

/**
 * The account that created or last updated a backend model.
 */
public class Account implements Serializable {
}
