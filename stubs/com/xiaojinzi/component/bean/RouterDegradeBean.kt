// Stand-in for KComponent's degrade entry (com.xiaojinzi.component.bean.RouterDegradeBean): only
// named as the element type of ModuleImpl.initRouterDegrade, which this project leaves empty.
package com.xiaojinzi.component.bean

class RouterDegradeBean
