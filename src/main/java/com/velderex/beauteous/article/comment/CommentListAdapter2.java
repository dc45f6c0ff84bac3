/*
 * Presents two layout builders as one flat list: floor items come first, then the reply section,
 * and each position is mapped back to the builder that owns it. updateSections recomputes both
 * ranges and the total count, so it must run after either builder's items change. buildComments
 * places the reply header at the reply section's baseId, which comes from the last updateSections
 * call.
 */
package com.velderex.beauteous.article.comment;

import com.velderex.beauteous.article.list.ListItem;
import com.velderex.beauteous.datamodels.CommentObject;

import java.util.ArrayList;

public class CommentListAdapter2 implements CommentItemSource 
{
	int count;
	ArticleLayoutBuilder floorSection = new ArticleLayoutBuilder();
	CommentLayoutBuilder replySection = new CommentLayoutBuilder();

	public CommentListAdapter2() 
	{
		super();
	}

	public void updateSections()
	{
		floorSection.baseId = 0;
		// Example: with 3 floor items the floor covers 0..2 and replies start at 3; 4 reply items
		// end at 6, giving a count of 7. An empty floor section gets itemIndex -1, so no position
		// falls in it.
		floorSection.itemIndex = floorSection.items.size() - 1;
		replySection.baseId = floorSection.itemIndex + 1;
		replySection.itemIndex = replySection.baseId + replySection.items.size() - 1;
		
		count = floorSection.items.size() + replySection.items.size();
	}

	@Override
	public int getCount() 
	{
		return count;
	}

	@Override
	public ListItem getItem(int position) 
	{
		if (position >= floorSection.baseId && position <= floorSection.itemIndex)
		{
			return floorSection.items.get(position - floorSection.baseId);
		}
		else if (!replySection.items.isEmpty() && position >= replySection.baseId && position <= replySection.itemIndex)
		{
			return replySection.items.get(position - replySection.baseId);
		}
		return null;
	}
	
	public int buildComments(ArrayList<CommentObject> comments, long pendingCommentId)
	{
		// Passing -1 keeps the previously pending id.
		if (pendingCommentId != -1)
		{
			replySection.pendingCommentId = pendingCommentId;
		}
		int pendingIndex = -1;
		replySection.items.clear();
		boolean empty = (comments == null || comments.isEmpty());
		
		//评论列表的头部
		ListItem header = new ListItem();
		header.viewType = 10;
		header.depth = replySection.baseId + 0;
		replySection.items.add(header);
		
		if (!empty)
		{
			pendingIndex = replySection.addCommentItems(1, null, comments, true, true);
		}
		else
		{
			// With no replies, a second item of type 20 follows the header.
			header = new ListItem();
			header.viewType = 20;
			header.depth = replySection.baseId + 1;
			replySection.items.add(header);
		}
		
		// Returns an absolute list position, or -1 when no pending comment was found.
		if (pendingIndex == -1)
		{
			return -1;
		}

		return replySection.baseId + pendingIndex;
	}

}
