// Minified name of Glide's load.resource.transcode.UnitTranscoder; hands on to it.
package p6;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public class n_2<Z> extends UnitTranscoder<Z> {
}
