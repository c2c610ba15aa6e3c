package com.daldeLia.telegram.core

abstract class BaseNoFlagAct : SuperActivity()
