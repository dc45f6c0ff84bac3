/*
 * Binds MonthIncomeObject to LayoutBaseItem list items and adds no behavior of its own.
 */
package com.velderex.beauteous.monthincome;

import com.velderex.beauteous.datamodels.MonthIncomeObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;

public class MonthIncomeListItem extends LayoutBaseItem<MonthIncomeObject> {

}
