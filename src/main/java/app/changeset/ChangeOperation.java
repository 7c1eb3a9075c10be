/*
 * Describes one change to a list of components as a plain value object: a type code, an index, a
 * target index, a count, components and optional payloads. The static factories funnel into
 * create, which fills the public fields, replaces null components with the result of
 * ComponentRenderInfo.n() and wraps payload lists as read-only.
 */
package app.changeset;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.facebook.litho.widget.ComponentRenderInfo;

import component.AnimatorStartListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class ChangeOperation {

	/**
	 * Shared by every operation created without a components list, so adding to it would affect
	 * all of them.
	 */
	public static final ArrayList<AnimatorStartListener> EMPTY_LIST = new ArrayList<>();

	// says which of the fields are relevant.
	public int type;
	public int index;
	/**
	 * createWithPayloads sets this to -1 and count to 1, so single-item operations carry no target
	 * index.
	 */
	public int toIndex;
	public int count;
	public AnimatorStartListener component;
	public ArrayList<AnimatorStartListener> components;

	/** Payloads of this change, if any. */
	@Nullable
	public List<?> payloads;

	/** Secondary payloads of this change (an insert's payload or an update's new payload), if any. */
	@Nullable
	public List<?> secondaryPayloads;

	public int getType() {
		return type;
	}


	public static ChangeOperation insert(int index, AnimatorStartListener component) {
		return insert(index, component, null);
	}

	public static ChangeOperation insert(int index, AnimatorStartListener component, @Nullable Object payload) {
		// 1: insert
		return createWithPayloads(1, index, component, null, payload);
	}

	public static ChangeOperation update(int index, AnimatorStartListener component) {
		return update(index, component, null, null);
	}

	public static ChangeOperation update(
			int index, AnimatorStartListener component, @Nullable Object payload, @Nullable Object secondaryPayload) {

		// 2: update
		return createWithPayloads(2, index, component, payload, secondaryPayload);
	}

	public static ChangeOperation createWithPayloads(
			int type,
			int index,
			AnimatorStartListener component,
			@Nullable Object payload,
			@Nullable Object secondaryPayload
	) {

		// A non-null payload becomes a one-element list, and a null one stays null, leaving that
		// field unset.
		return create(
				type,
				index,
				-1,
				1,
				component,
				null,
				payload != null ? Collections.singletonList(payload) : null,
				secondaryPayload != null ? Collections.singletonList(secondaryPayload) : null);
	}

	public static ChangeOperation create(
			int type,
			int index,
			int toIndex,
			int count,
			@Nullable AnimatorStartListener component,
			@Nullable List<AnimatorStartListener> components,
			@Nullable List<?> payloads,
			@Nullable List<?> secondaryPayloads) {

			final ChangeOperation op = new ChangeOperation(0);
			op.type = type;
			op.index = index;
			op.toIndex = toIndex;
			op.count = count;
			// Self-defense measure for null component instances.
			op.component = component != null ? component : ComponentRenderInfo.n();
			if (components == null) {
				op.components = EMPTY_LIST;
			} else {
				// Copies into a new list so that null entries can be replaced without touching the
				// caller's list.
				op.components = new ArrayList<>(components.size());
				for (AnimatorStartListener dataComponent : components) {
					op.components.add(dataComponent != null ? dataComponent : ComponentRenderInfo.n());
				}
			}
			if (payloads != null) {
				// The read-only wrapper is a view, so later changes to the passed list still show
				// through.
				op.payloads = Collections.unmodifiableList(payloads);
			}
			if (secondaryPayloads != null) {
				op.secondaryPayloads = Collections.unmodifiableList(secondaryPayloads);
			}


		return op;
	}

	@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
	public ChangeOperation() {
		// throw null raises a NullPointerException, so this constructor never produces an
		// instance.
		throw null;
	}

	// Instances are created through this constructor; the argument is not used.
	public ChangeOperation(int ignored) {}

}
