package camera.size;


/**
 * The size chooser that sorts the supported sizes by its strategy.
 */
public class SizeChooserImpl extends SizeChooser {
    public DefaultSizeStrategy strategy;

    public SizeChooserImpl() {
        sizeComparator = (first, second) -> strategy.compare(first, second);
    }
}
