/*
 * A class with no members; ServicesModule keeps a single instance for the whole component.
 */
package com.obmenix.base.data

class SearchFilterRepository
