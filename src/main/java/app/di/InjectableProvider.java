/*
 * Marker subtype of InstanceProvider that adds no members of its own.
 */
package app.di;

import inject.InstanceProvider;

public interface InjectableProvider extends InstanceProvider {
}
