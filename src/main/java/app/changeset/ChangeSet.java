package app.changeset;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.graphics.ToStringHelper;

import com.facebook.infer.annotation.ThreadConfined;
import com.facebook.litho.TreeProps;
import com.facebook.litho.widget.ComponentRenderInfo;

import component.AnimatorStartListener;
import component.DrawableHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects inserts, updates and deletes of components so they can be applied together, and
 * keeps track of the resulting item count and change stats.
 */

/** @noinspection WeakerAccess*/
@ThreadConfined(ThreadConfined.ANY) final public class ChangeSet {

    /**
     * Inserts a component at the given index, wrapped together with the given data.
     *
     * @param index The Index at which we insert the item
     * @param component The component which we add to the hierarchy at the given index
     */
    public void insert(int index, AnimatorStartListener component, @Nullable  TreeProps layoutData) {
        insert(index, component, layoutData, null);
    }

    /**
     * Inserts a component at the given index, wrapped together with the given data.
     *
     * @param index         The index at which this component is to be inserted.
     * @param component     The component which is to be inserted to the hierarchy at the given
     *                      index
     * @param layoutData    Data wrapped together with the component.
     * @param payload       Optional payload of the insert.
     */
    public void insert(int index, AnimatorStartListener component, @Nullable  TreeProps layoutData, @Nullable Object payload) {
        // Attach the component to the tree context first, if there is one.
        if (treeContext != null) {
            // Only insert attaches the context; update and delete do not.
            component.attachContext(treeContext.context);
        }
        // The operation holds the wrapper, not the component that was passed in.
        addChange(ChangeOperation.insert(
                index,
                new DrawableHelper(component, layoutData),
                payload));
    }

    /**
     * Updates the component at the given index, wrapped together with the given data.
     *
     * @param index The index at which this component is to be updated.
     * @param component   The new component at the given index
     */
    public void update(int index, AnimatorStartListener component, @Nullable  TreeProps layoutData) {
        update(index, component, layoutData, null, null);
    }

    /**
     * Updates the component at the given index, wrapped together with the given data.
     *
     * @param index             The index at which this component is to be updated.
     * @param component         The component at this position in the hierarchy.
     * @param currentPayload    Optional payload of the update.
     * @param nextPayload       Optional secondary payload of the update.
     */
    public void update(
            int index,
            AnimatorStartListener component,
            @Nullable  TreeProps layoutData,
            @Nullable Object currentPayload,
            @Nullable Object nextPayload) {
        addChange(ChangeOperation.update(
                index,
                new DrawableHelper(component, layoutData),
                currentPayload,
                nextPayload));
    }

    /**
     * Removes the component at the given index.
     */
    public void delete(int index) {
        delete(index, null);
    }

    /** Removes the Component at the specified position. */
    public void delete(int index, @Nullable Object payload) {
        // 3: delete
        addChange(ChangeOperation.createWithPayloads(3, index, ComponentRenderInfo.n(), payload, null));
    }

    /**
     * A holder object describing what changes are included in this changeset. It
     * is accurate at the time of generation, but not live.
     */
    public static final class ChangeSetStats {
        public final int effectiveChangesCount;
        public final int insertSingleCount;
        public final int insertRangeCount;
        public final int deleteSingleCount;
        public final int deleteRangeCount;
        public final int updateSingleCount;
        public final int updateRangeCount;
        public final int moveCount;

        public ChangeSetStats(int effectiveChangesCount, int insertSingleCount, int insertRangeCount, int deleteSingleCount, int deleteRangeCount, int updateSingleCount, int updateRangeCount, int moveCount) {
            this.effectiveChangesCount = effectiveChangesCount;
            this.insertSingleCount = insertSingleCount;
            this.insertRangeCount = insertRangeCount;
            this.deleteSingleCount = deleteSingleCount;
            this.deleteRangeCount = deleteRangeCount;
            this.updateSingleCount = updateSingleCount;
            this.updateRangeCount = updateRangeCount;
            this.moveCount = moveCount;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Requires an exact class match. Since the class is final, this behaves like
            // instanceof.
            if (o == null || ChangeSetStats.class != o.getClass()) {
                return false;
            }
            ChangeSetStats other = (ChangeSetStats) o;
            return effectiveChangesCount == other.effectiveChangesCount
                    && insertSingleCount == other.insertSingleCount
                    && insertRangeCount == other.insertRangeCount
                    && deleteSingleCount == other.deleteSingleCount
                    && deleteRangeCount == other.deleteRangeCount
                    && updateSingleCount == other.updateSingleCount
                    && updateRangeCount == other.updateRangeCount
                    && moveCount == other.moveCount;
        }

        @Override
        public final int hashCode() {
            // Uses the same fields as equals, so equal stats hash equally. Overflow wraps
            // harmlessly.
            return ((((((effectiveChangesCount * 31 + insertSingleCount) * 31 + insertRangeCount) * 31
                    + deleteSingleCount) * 31 + deleteRangeCount) * 31 + updateSingleCount) * 31
                    + updateRangeCount) * 31 + moveCount;
        }

        @Override
        public final String toString() {
            return ToStringHelper.b(new StringBuilder("ChangeSetStats{mEffectiveChangesCount=").append(effectiveChangesCount)
                    .append(", mInsertSingleCount=").append(insertSingleCount)
                    .append(", mInsertRangeCount=").append(insertRangeCount)
                    .append(", mDeleteSingleCount=").append(deleteSingleCount)
                    .append(", mDeleteRangeCount=").append(deleteRangeCount)
                    .append(", mUpdateSingleCount=").append(updateSingleCount)
                    .append(", mUpdateRangeCount=").append(updateRangeCount)
                    .append(", mMoveCount="), moveCount, '}');
        }

        /**
         * All-zero stats. A ChangeSet tracks stats only after its stats field is set to an object
         * like this.
         */
        public ChangeSetStats() {
            this(0, 0, 0, 0, 0, 0, 0, 0);
        }

    }

    /**
     * Kept in the order they were added; merge keeps that order.
     */
    public final ArrayList<ChangeOperation> changes = new ArrayList<>();
    // Stats are only tracked while non-null; they are updated as changes are added.
    public @Nullable ChangeSetStats stats;
    /**
     * Running item count. It starts at the value passed to create and moves by each change's delta
     * in addChange.
     */
    public int mountedCount;
    /**
     * When non-null, inserted components are attached to its context.
     */
    public  ChangeCallback treeContext;

    /**
     * Stats start off as null; assign stats to begin tracking.
     */
    public static ChangeSet create(
            int mountedCount,
            @Nullable ChangeCallback treeContext) {
        final ChangeSet changeSet = new ChangeSet();
        changeSet.mountedCount = mountedCount;
        changeSet.treeContext = treeContext;
        changeSet.stats = null;
        return changeSet;
    }

    /**
     * Builds a new set with changeSet1's changes first, then changeSet2's with indexes shifted by
     * changeSet1's mountedCount. If mountedCount1 is 5, an insert at 2 in changeSet2 becomes an
     * insert at 7. Either side may be null. The result has no treeContext.
     */
    public static ChangeSet merge(@Nullable ChangeSet changeSet1, ChangeSet changeSet2) {
        final ChangeSet ret = create(0, null);

        int mountedCount1 = (changeSet1 != null) ? changeSet1.mountedCount : 0;
        int mountedCount2 = (changeSet2 != null) ? changeSet2.mountedCount : 0;


        final ArrayList<ChangeOperation> retChanges = ret.changes;
        final ChangeSetStats stats1 = changeSet1 != null ? changeSet1.stats : null;
        final ChangeSetStats stats2 = changeSet2 != null ? changeSet2.stats : null;

        // Since changeSet2 is appended to changeSet1, we apply the count of changeSet1
        // as an offset to indexes in changeSet2.
        if (changeSet1 != null) {
            for (ChangeOperation change : changeSet1.changes) {
                // Each change is copied through create, so clearing an input later does not empty
                // the merged operations.
                retChanges.add(
                        ChangeOperation.create(
                                change.type,
                                change.index,
                                change.toIndex,
                                change.count,
                                change.component,
                                change.components,
                                change.payloads,
                                change.secondaryPayloads));
            }
        }

        if (changeSet2 != null) {
            for (ChangeOperation change : changeSet2.changes) {
                retChanges.add(
                        ChangeOperation.create(
                                change.type,
                                change.index + mountedCount1,
                                change.toIndex >= 0 ? (change.toIndex + mountedCount1) : -1,
                                change.count,
                                change.component,
                                change.components,
                                change.payloads,
                                change.secondaryPayloads));
            }
        }

        // Sum of both counts, not recomputed from the merged changes.
        ret.mountedCount = mountedCount1 + mountedCount2;
        // If only one side tracks stats, its object is reused. If neither does, the result tracks
        // none.
        ret.stats =
                stats1 == null
                        ? stats2
                        : stats2 == null
                        ? stats1
                        : new ChangeSetStats(
                        stats1.effectiveChangesCount + stats2.effectiveChangesCount,
                        stats1.insertSingleCount + stats2.insertSingleCount,
                        stats1.insertRangeCount + stats2.insertRangeCount,
                        stats1.deleteSingleCount + stats2.deleteSingleCount,
                        stats1.deleteRangeCount + stats2.deleteRangeCount,
                        stats1.updateSingleCount + stats2.updateSingleCount,
                        stats1.updateRangeCount + stats2.updateRangeCount,
                        stats1.moveCount + stats2.moveCount);
        return ret;
    }


    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public final void addChange(ChangeOperation change) {
        changes.add(change);

        // Recalculating how mounted content has changed.
        final int delta;
        // Ranges move the count by change.count, and single changes move it by 1. Updates, moves
        // and unknown types leave it unchanged. With mountedCount 10, a delete range of count 3
        // gives 7.
        switch (change.getType()) {
            case 1: // insert
                delta = 1;
                break;
            case 3: // delete
                delta = -1;
                break;
            case -3: // delete range
                delta = -change.count;
                break;
            case -1: // insert range
                delta = change.count;
                break;
            case 2: // update
            case -2: // update range
            case 0: // move
                delta = 0;
                break;
            default:
                delta = 0;
        }
        mountedCount += delta;

        // ChangeSetStats is immutable, so each change replaces it. effectiveChangesCount follows
        // the net delta, so an insert followed by a delete adds 0.
        if (stats != null) {
            stats =
                    new ChangeSetStats(
                            stats.effectiveChangesCount + delta,
                            stats.insertSingleCount + (change.getType() == 1 ? 1 : 0),
                            stats.insertRangeCount + (change.getType() == -1 ? change.count : 0),
                            stats.deleteSingleCount + (change.getType() == 3 ? 1 : 0),
                            stats.deleteRangeCount + (change.getType() == -3 ? change.count : 0),
                            stats.updateSingleCount + (change.getType() == 2 ? 1 : 0),
                            stats.updateRangeCount + (change.getType() == -2 ? change.count : 0),
                            stats.moveCount + (change.getType() == 0 ? change.count : 0));
        }
    }


    /**
     * Operations still referenced elsewhere are emptied too, so they no longer hold components and
     * payloads. Afterwards stats are off and mountedCount is 0, while treeContext is kept.
     */
    public final void clear() {

        for (ChangeOperation change : changes) {
            change.component = null;
            change.components = null;
            change.payloads = null;
            change.secondaryPayloads = null;
        }

        changes.clear();
        stats = null;
        mountedCount = 0;
    }


    /**
     * With null data, the same list is returned, not a copy. Otherwise each item is wrapped with
     * data in a new list.
     */
    public static List wrapItems(ArrayList<AnimatorStartListener> items, @Nullable TreeProps data) {
        if (data == null) {
            return items;
        }

        final List<AnimatorStartListener> ret = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            ret.add(new DrawableHelper(items.get(i), data));
        }

        return ret;

    }

}
