package com.velderex.beauteous;

/**
 * Attribute sets of the label views, in the order their views read them by index.
 */
public final class OptionStyleable {

    private OptionStyleable() {
    }

    /** view.InfoLabelView: mode, label, hint, content, bottom line, top line, divider, arrow, paddings. */
    public static final int[] infoLabelAttrs = {
            R.attr.infoLabel0Mode, R.attr.infoLabel1Text, R.attr.infoLabel2Hint, R.attr.infoLabel3Content,
            R.attr.infoLabel4BottomLine, R.attr.infoLabel5TopLine, R.attr.infoLabel6Divider,
            R.attr.infoLabel7Arrow, R.attr.infoLabel8PaddingStart, R.attr.infoLabel9PaddingEnd};
}
