/*
 * One comparator sorts either ranking items by descending score or measure samples by ascending
 * value, chosen by the constructor's kind.
 */
package sorting;

import java.util.Comparator;

import vm.Measure;

public final class ValueComparator implements Comparator {

    // 0: ranking items by descending score; otherwise: samples by ascending value
    public final int kind;

    public ValueComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                Ranking.Item2 item2 = (Ranking.Item2) o1;
                // Swapping the arguments gives descending order: scores 5 and 9 yield
                // Integer.compare(9, 5) = 1, so 5 sorts after 9.
                return Integer.compare(((Ranking.Item2) o2).score, item2.score);
            }
            default: {
                Measure.Sample pair = (Measure.Sample) o1;
                Measure.Sample pair2 = (Measure.Sample) o2;
                // Float.compare ranks NaN above every number and -0.0 below 0.0.
                return Float.compare(pair.value, pair2.value);
            }
        }
    }
}
