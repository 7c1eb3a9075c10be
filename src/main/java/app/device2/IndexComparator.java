/*
 * Orders package names by their index in CandidatePackages.packages; a name absent there gets -1
 * and sorts first.
 */
package app.device2;

import java.util.Comparator;

public final class IndexComparator<T> implements Comparator<String> {
    @Override
    public final int compare(String pkgName1, String pkgName2) {
        int index1 = CandidatePackages.packages.indexOf(pkgName1);
        int index2 = CandidatePackages.packages.indexOf(pkgName2);
        return Integer.compare(index1, index2);
    }
}
