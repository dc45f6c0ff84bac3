package com.velderex.beauteous.activities;

/**
 * A collection's label opened from its category page: the label's own article list (KEY_AREA_ID,
 * KEY_AREA_TYPE), shown as the category article list.
 */
public class CollectionLabelTabActivity extends CategoryArticleActivity {
}
