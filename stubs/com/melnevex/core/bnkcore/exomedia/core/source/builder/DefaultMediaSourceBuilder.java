// Stand-in for ExoMedia's media source builder (see ExoMedia): hands on to ExoPlayer's progressive
// source over its default data sources (files, assets, http).
package com.melnevex.core.bnkcore.exomedia.core.source.builder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

public class DefaultMediaSourceBuilder {
    public MediaSource build(Context context, Uri uri, String userAgent, Handler handler, TransferListener transferListener) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, transferListener,
                new DefaultHttpDataSourceFactory(userAgent, transferListener));
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
    }
}
