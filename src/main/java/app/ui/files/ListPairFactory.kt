/*
 * Function object that builds a ListPairViewHolder from a list of long-video items and a list of
 * linear audio items.
 */
package app.ui.files

object ListPairFactory : (List<LongVideoViewObject>, List<AudioLinearViewObject>) -> ListPairViewHolder {

	override fun invoke(
		firstList: List<LongVideoViewObject>,
		secondList: List<AudioLinearViewObject>
	): ListPairViewHolder {
		return ListPairViewHolder(firstList, secondList)
	}

}
