/*
 * When invoked, unzips the file it was built with into the "market" cache folder of the
 * ChattingFragment's context and ignores its argument. requireContext throws if the fragment is no
 * longer attached.
 */
package app.callbacks;

import java.io.File;

import app.callback3.LuvdaHelpers;

public final class SaveMarketFileAction extends ig.i_2 implements hg.l_2 {
  public final File file;
  public final ChattingFragment fragment;
  public SaveMarketFileAction(ChattingFragment fragment, File file) {
    super(1);
    this.file = file;
    this.fragment= fragment;
  }

  @Override
  public final Object f(Object snapshot) {
    File file = this.file;
    File marketFolderFile = LuvdaHelpers.CommonUtils.getCacheFile(this.fragment.requireContext(),"market");
    String marketPath = marketFolderFile.getPath();
    LuvdaHelpers.CommonUtils.unzipFile(file,marketPath);
    return xf.e.a;
  }
}
