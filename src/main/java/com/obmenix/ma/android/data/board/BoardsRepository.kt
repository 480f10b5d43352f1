/*
 * Declares BoardsRepository and an implementation that holds an SCFServiceV3 instance.
 */
package com.obmenix.ma.android.data.board

import com.obmenix.ma.android.net.retrofit.api.SCFServiceV3

interface BoardsRepository

class BoardsRepositoryImpl(val scfServiceV3: SCFServiceV3) : BoardsRepository
