/*
 * Serves as the draw callback of one preview image view and holds the pager adapter, the photo and
 * that view. It declares no methods of its own and only keeps these three references for the
 * callback.
 */
package photo.preview;

import com.homework.take.paper.adapter.MainPicPagerAdapter;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.view.PreviewRecyclingImageView;

public final class PreviewImageListener implements PreviewRecyclingImageView.PhotoDrawCallback {
    public final MainPicPagerAdapter pagerAdapter;
    public final PhotoInfo photoInfo;
    public final PreviewRecyclingImageView imageView;

    public PreviewImageListener(MainPicPagerAdapter adapter,
                         PhotoInfo info,
                         PreviewRecyclingImageView iv) {
        this.pagerAdapter = adapter;
        this.photoInfo = info;
        this.imageView = iv;
    }

}
