/*
 * Declares an empty class with no members, fields or methods.
 */
package com.zallavik.adapter

class GameListAdapterExternalSyntheticApiModelOutline0
