package options;

import com.bumptech.glide.request.RequestOptions;

import transform.RoundedCornersTransform;

/**
 * Glide request options shared by the gift adapters.
 */
public class RequestOptionsFactory {

    public static RequestOptions rounded(RoundedCornersTransform transform) {
        return RequestOptions.bitmapTransform(transform);
    }
}
