/*
 * Declares an empty package-private DetailItemBase subclass that adds no members.
 */
package com.velderex.beauteous.article.comment;

class CommentSection extends DetailItemBase
{
	
}
