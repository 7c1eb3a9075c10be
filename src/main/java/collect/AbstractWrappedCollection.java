package collect;

import java.util.AbstractCollection;
import java.util.Collection;

import kotlin.SinceKotlin;
import map.views.ValueCollection;

/**
 * Skeletal read-only [Collection] whose size is taken from the backing container of a [ValueCollection].
 */
@SinceKotlin(version = "1.1")
public abstract class AbstractWrappedCollection<E> extends AbstractCollection<E> implements Collection<E>, markers.CollectionMarker {

    /**
     * Only valid for ValueCollection subclasses. Any other subclass throws ClassCastException
     * here.
     */
    @Override
    public final int size() {
        return ((ValueCollection) this).backing.size();
    }
}
