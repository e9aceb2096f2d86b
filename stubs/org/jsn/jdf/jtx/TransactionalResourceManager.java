// Stand-in for the JDF framework's org.jsn.jdf.jtx.TransactionalResourceManager (not served by any registry).
// Holds the connection of a transaction that a subclass opens, or the one of a given context; the subclass releases it.
package org.jsn.jdf.jtx;

import org.jsn.jdf.db.ConnectionContext;
import org.jsn.jdf.db.ConnectionResourceManager;

public abstract class TransactionalResourceManager extends ConnectionResourceManager {

	public TransactionalResourceManager() {
	}

	public TransactionalResourceManager(ConnectionContext ctx) {
		super(ctx);
	}
}
