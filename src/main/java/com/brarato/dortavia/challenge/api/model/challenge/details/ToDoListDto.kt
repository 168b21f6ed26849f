package com.brarato.dortavia.challenge.api.model.challenge.details

/** The challenge's to-do list; the app reads none of its fields yet. */
class ToDoListDto
