/*
 * Turns a list of arbitrary beans into an expandable tree shown in a ListView, one row per visible
 * node. The constructor reads each bean's id, parent id and label from annotated fields by
 * reflection. It then links the nodes into parent/child pairs, sorts children, finds the roots,
 * and expands them to a default depth to build roots and visibleNodes. The click handler it
 * installs toggles a node's expansion, rebuilds visibleNodes from roots, refreshes, and then
 * passes the node to the ItemClickListener. getView indents each row by depth and requires the
 * adapter to be a ChapterListAdapter, since it casts to that class to create its holder.
 */
package app.chapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import util.common.ui.UiUtils;

import app.tree.TreeNode;
import app.tree.marker.TreeNodePid;
import app.tree.marker.TreeNodeId;
import app.tree.marker.TreeNodeLabel;

import com.selsavik.realestate.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class AnnotatedTreeAdapter<T> extends BaseAdapter {

    // 保存当前显示的TreeNode
    public List<TreeNode> visibleNodes;
    // 加载全部TreeNode的列表
    public List<TreeNode> roots;
    // 定义一个LayoutInflater，用于创建组件
    public LayoutInflater inflater;
    public ItemClickListener listener;
    public ListView listView;

    /**
     * Called after any expansion toggle, so the node it receives is read from the already
     * refreshed visible list.
     */
    public interface ItemClickListener {
        void onItemClick(TreeNode node);
    }  //在adapter中自定义的事件

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }


    /**
     @ 创建AnnotatedTreeAdapter对象
     @ param cxt 访问AnnotatedTreeAdapter所在的Context
     @ param beans 包含节点数据信息的对象
     @ param defaultExpandLevel树结构默认展开的层数
     */
    public AnnotatedTreeAdapter(ListView listView,final Context cxt, List<T> beans, int defaultExpandLevel) throws IllegalAccessException {
        // 初始化inflater
        inflater = LayoutInflater.from(cxt);
        List<TreeNode> nodes = new ArrayList<>();
        // 准备treeNode的数据
        for (T bean : beans) {
            // A bean with no annotated field yields a node with id -1, pid -1 and a null label;
            // getDeclaredFields sees only the bean's own class, not inherited fields.
            String label = null;  //初始设置为空值
            int id = -1;
            int pid = -1;
            Field[] fields = bean.getClass().getDeclaredFields();
            for (Field field : fields) {
                //根据注解来获取treeNode上的关键数据
                if (field.getAnnotation(TreeNodeId.class) != null) {
                    field.setAccessible(true);
                    // If more than one field carries the same annotation, the last one visited
                    // wins; getInt throws IllegalArgumentException for a field that cannot widen
                    // to int.
                    id = field.getInt(bean);  //id or 索引号
                }
                if (field.getAnnotation(TreeNodePid.class) != null) {
                    field.setAccessible(true);
                    pid = field.getInt(bean);
                }
                if (field.getAnnotation(TreeNodeLabel.class) != null) {
                    field.setAccessible(true);
                    // The label field must hold a String, otherwise the cast throws
                    // ClassCastException.
                    label = (String) field.get(bean);
                }
            }
            nodes.add(new TreeNode(id, pid, label));

        }  //生成树节点
        // 设置TreeNode间的父子关系
        for (int i = 0; i < nodes.size(); i++) {
            TreeNode n = nodes.get(i);
            for (int j = i + 1; j < nodes.size(); j++) {
                TreeNode m = nodes.get(j);
                if (m.pid == n.id) {
                    n.children.add(m);
                    m.parent = n;
                } else if (m.id == n.pid) {
                    m.children.add(n);
                    n.parent = m;
                }
            }
        }
        // 设置n的同级节点的位置
        for (TreeNode n : nodes) {
            // Children are sorted before roots and visible rows are collected, so the default
            // expansion already follows sorted order.
            UiUtils.TreeHelper.sortChildren(n);
        }
        // 获取所有根节点
        List<TreeNode> rootNodes = new ArrayList<>();
        for (TreeNode node : nodes) {
            // Any node left without a parent is a root, including one whose pid matches no other
            // id.
            if (node.parent==null) {
                rootNodes.add(node);
            }
        }
        // 获取所有根节点下的所有可见子节点（包括孙子节点等）
        List<TreeNode> expandedNodes = new ArrayList<>();
        for (TreeNode node : rootNodes) {
            // Each root is expanded with the default depth and a starting level of 1.
            UiUtils.TreeHelper.addVisible(expandedNodes, node, defaultExpandLevel, 1);
        }
        // 由根节点和距离根节点达firstExpandLevel层遍历得到tree的一维数组
        this.roots = expandedNodes;  //保存全部树形节点
        this.visibleNodes = UiUtils.TreeHelper.visibleNodes(expandedNodes);  //保存可见节点
        this.listView=listView;

        // 添加bean的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position indexes visibleNodes as it was when the row was drawn.
                TreeNode curNode = visibleNodes.get(position);
                // 如果某个节点为折叠展开节点，则改变该节点的expand状态
                if (curNode != null && curNode.children.size() != 0) {
                    // Only nodes with children toggle; a leaf click goes straight to the listener.
                    curNode.setExpanded(!curNode.expanded);  // true / false
                    //更新可视化节点
                    visibleNodes = UiUtils.TreeHelper.visibleNodes(roots);
                    notifyDataSetChanged();
                }

                if (listener != null) {
                    // Read after the rebuild, so the node comes from the refreshed list at the
                    // same position.
                    TreeNode clickedNode = visibleNodes.get(position);
                    listener.onItemClick(clickedNode);
                }
            }
        });
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes as rows above expand or collapse.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The cast throws ClassCastException for any other subclass, because the holder is an
        // inner class of ChapterListAdapter.
        ChapterListAdapter<T> chapterAdapter = (ChapterListAdapter<T>) this;
        ChapterListAdapter<T>.ChapterViewHolder holder;
        if (convertView == null) {
            // 通过XML文件来加载树节点组件
            convertView = inflater.inflate(R.layout.chapter_item, parent,false);
            holder = chapterAdapter.new ChapterViewHolder();
            // 获取树节点上显示展开、折叠的按钮
            ImageView icon = (ImageView) convertView.findViewById(R.id.iv_itemicon);
            // 获取显示节点内容的文本
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_itemtext);
            convertView.setTag(holder);
        } else {
            holder = (ChapterListAdapter<T>.ChapterViewHolder) convertView.getTag();
        }

        //设置文本节点
        final TreeNode node = visibleNodes.get(position);
        // 设置该树节点的label
        holder.titleView.setText(node.label);
        //设置该树节点的空白缩进
        if (node.parent==null){
            convertView.setPadding(0 *
                    30, 3, 3, 3);
        }
        else
        {
            convertView.setPadding(
                    (node.parent.depth() + 1) * 30, 3, 3, 3);
        }

        return convertView;
    }


}
