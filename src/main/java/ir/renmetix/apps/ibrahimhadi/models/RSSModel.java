/*
 * Holds one feed item's title and description; RSSAdapter strips any HTML tags from the
 * description when it shows it.
 */
package ir.renmetix.apps.ibrahimhadi.models;

public class RSSModel
{

	private String Title;
	private String Description;

	public String getTitle()
	{
		return Title;
	}

	public void setTitle(String title)
	{
		Title = title;
	}

	public String getDescription()
	{
		return Description;
	}

	public void setDescription(String description)
	{
		Description = description;
	}
}
