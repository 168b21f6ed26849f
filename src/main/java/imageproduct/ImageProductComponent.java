/*
 * A builder collects the product, build rejects a missing one, and each inject call gives the
 * fragment a new ImageProductPresenter for that product.
 */
package imageproduct;

import com.brarato.brarato2.activities.display.leaflet.fragment.page.file.product.ImageProductFromFileFragment;
import com.brarato.brarato2.activities.shoppinglist.management.display.model.GalleryImageProduct;
import dagger.internal.Preconditions;

/** The saved product image's component: each ImageProductFromFileFragment builds one for its product. */
public final class ImageProductComponent {
  private final GalleryImageProduct product;

  private ImageProductComponent(GalleryImageProduct product) {
    this.product = product;
  }

  public void inject(ImageProductFromFileFragment fragment) {
    fragment.presenter = new ImageProductPresenter(product);
  }

  public static final class Builder {
    private GalleryImageProduct product;

    public Builder product(GalleryImageProduct product) {
      // A null product fails here at once rather than at build.
      this.product = Preconditions.checkNotNull(product);
      return this;
    }

    public ImageProductComponent build() {
      // Fails when product was never set.
      Preconditions.checkBuilderRequirement(product, GalleryImageProduct.class);
      return new ImageProductComponent(product);
    }
  }
}
