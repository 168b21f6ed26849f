package com.brarato.brarato2.activities.shoppinglist.management.list

/** The tutorial or animation the shopping list screen shows next. */
enum class ListScreenState { Scroll, Hidden, Error, SwipeRemove, SwipeReminder, Refresh }
